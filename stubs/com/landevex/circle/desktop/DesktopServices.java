package com.landevex.circle.desktop;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.PixmapIO;
import com.landevex.circle.AdsController;
import com.landevex.circle.MyBadges;
import com.landevex.circle.sprites.Assets;

import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the phone's ad, sign-in, leaderboard, achievement, store and share services, which
 * the desktop does not have: it keeps what the game hands it and prints what the services would
 * show. There are no ads and no banner.
 */
public class DesktopServices implements AdsController
{
	private boolean signedIn = false;
	private int bestScore = 0;
	private Set<MyBadges> badges = EnumSet.noneOf(MyBadges.class);

	public boolean isSignedIn() { return signedIn; }

	public void showInterstitialAd(Runnable then)
	{
		System.out.println("Interstitial ad (none on the desktop)");
		then.run();
	}

	public void signIn() { signedIn = true; }

	public void signOut() { signedIn = false; }

	public void submitScore(int highScore) { bestScore = Math.max(bestScore, highScore); }

	public void showScore() { System.out.println("Leaderboard: best submitted score " + bestScore); }

	public void unlockAchievement(MyBadges badge) { badges.add(badge); }

	public void showAchievements() { System.out.println("Achievements: " + badges); }

	public boolean hasNetworkConnection() { return false; }

	public void showBannerAd() { }

	public void hideBannerAd() { }

	public int getBannerHeight() { return 0; }

	public int getBannerWidth() { return 0; }

	public void StarApp() { System.out.println("The store page would open to rate the game"); }

	public void rateGame() { StarApp(); }

	public void ShareContent()
	{
		try {
			File file = File.createTempFile("circle-share", ".png");
			PixmapIO.writePNG(new FileHandle(file), Assets.screenshot);
			System.out.println("Shared screenshot: " + file.getPath());
		} catch (IOException e) {
			System.out.println("Share failed: " + e.getMessage());
		}
	}
}
