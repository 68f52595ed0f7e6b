/*
 * Lists the achievements that Settings.saveScore unlocks through AdsController, from score
 * thresholds and catch flags.
 */
package com.landevex.circle;

public enum MyBadges{
           Starter,
           Master,
           Destroyer,
           Games10,
           Games50,
           Games100,
           Catch3,
           Catch5,
           Catch7;
}
