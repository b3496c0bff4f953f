// Stand-in for the ad SDK's ad request: built and handed to AdView.loadAd, which loads nothing.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
