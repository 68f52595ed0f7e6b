/*
 * Declares the platform services the game calls on: sign-in, score and achievement submission,
 * interstitial and banner ads with banner size, a network check, rating and sharing.
 */
package com.landevex.circle;

public interface AdsController
{
	public boolean isSignedIn();
	public void showInterstitialAd(Runnable then);
	public void signIn();
	public void signOut();
	public void submitScore(int highScore);
	public void showScore();
	public void unlockAchievement(MyBadges badge);
	public void showAchievements();
	public boolean hasNetworkConnection();
	public void showBannerAd();
	public void hideBannerAd();
	public int getBannerHeight();
	public int getBannerWidth();
	public void StarApp();
	public void rateGame();
	public void ShareContent();
}
