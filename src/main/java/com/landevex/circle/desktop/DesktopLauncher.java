package com.landevex.circle.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.landevex.circle.CircleGame;

public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Circle");
        // Portrait, as on a phone: Grid needs the height at least 1.77 times the width.
        config.setWindowedMode(480, 854);
        // DesktopServices stands in for the phone services, and its showInterstitialAd runs the
        // callback at once.
        new Lwjgl3Application(new CircleGame(new DesktopServices()), config);
    }
}
