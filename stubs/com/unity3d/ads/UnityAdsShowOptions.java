// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: the app sets no show option.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
