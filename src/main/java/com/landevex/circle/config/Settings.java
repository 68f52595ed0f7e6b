/*
 * Keeps two user flags, sound muted and square mode, in memory and mirrors them to the
 * "my_preferences" store. It also holds the AdsController that score and achievement calls go
 * through. load must run first, because it reads the flags and stores the controller. Until then
 * adsController is null, which each method here that uses it checks. The toggles write through at
 * once, and saveScore merges the finished game's score with the stored best.
 */
package com.landevex.circle.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.landevex.circle.AdsController;
import com.landevex.circle.MyBadges;
import com.landevex.circle.sprites.GameSpace;

public class Settings
{
	public static AdsController adsController;
	private static boolean soundMuted = true;
	private static boolean squareMode = false;

	/**
	 * Reads the stored sound and square mode flags; the sound flag defaults to false when the key is
	 * absent, which isSoundEnabled inverts.
	 */
	public static void load(AdsController controller)
	{
		soundMuted = Gdx.app.getPreferences("my_preferences").getBoolean("my_sound");
		squareMode = Gdx.app.getPreferences("my_preferences").getBoolean("my_square_mode");
		Gdx.app.getPreferences("my_unlocked");
		adsController = controller;
	}

	public static int getBannerHeight()
	{
		return adsController != null
				 ? adsController.getBannerHeight()
				 : 0;
	}

	public static boolean isSoundEnabled()
	{
		return !soundMuted;
	}

	public static boolean isSquareMode()
	{
		return squareMode;
	}

	public static void changeSound()
	{
		// Flip then save, so the stored value matches the in-memory flag after every toggle.
		if (soundMuted) {
			soundMuted = false;
		} else {
			soundMuted = true;
		}
		saveSound();
	}

	public static void changeMode()
	{
		if (squareMode) {
			squareMode = false;
		} else {
			squareMode = true;
		}
		saveMode();
	}

	/**
	 * Runs after a game ends and reads GameSpace.score and the catch flags. The score is submitted
	 * only when it beats the stored best. The thresholds are cumulative, so a score of 55 unlocks
	 * Starter, Games10, Master and Games50. The unlock calls repeat on every save, since nothing
	 * here records what was already sent.
	 */
	public static void saveScore()
	{
		Preferences prefs = Gdx.app.getPreferences("my_preferences");
		int myBestSc = prefs.getInteger("my_best_score");
		int bestSc = Math.max(myBestSc, GameSpace.score);
		prefs.putInteger("my_best_score", bestSc);
		prefs.flush();
		if (bestSc > myBestSc && adsController != null)
			adsController.submitScore(bestSc);
		if (adsController != null)
		{
			if (GameSpace.score >= 10) {
				adsController.unlockAchievement(MyBadges.Starter);
				adsController.unlockAchievement(MyBadges.Games10);
			}
			if (GameSpace.score >= 50) {
				adsController.unlockAchievement(MyBadges.Master);
				adsController.unlockAchievement(MyBadges.Games50);
			}
			if (GameSpace.score >= 100) {
				adsController.unlockAchievement(MyBadges.Destroyer);
				adsController.unlockAchievement(MyBadges.Games100);
			}

			if (GameSpace.catch3)
				adsController.unlockAchievement(MyBadges.Catch3);
			if (GameSpace.catch5)
				adsController.unlockAchievement(MyBadges.Catch5);
			if (GameSpace.catch7)
				adsController.unlockAchievement(MyBadges.Catch7);
		}
	}

	public static void saveSound()
	{
		Preferences prefs = Gdx.app.getPreferences("my_preferences");
		prefs.putBoolean("my_sound", soundMuted);
		prefs.flush();
	}

	public static void saveMode()
	{
		Preferences prefs = Gdx.app.getPreferences("my_preferences");
		prefs.putBoolean("my_square_mode", squareMode);
		prefs.flush();
	}
}
