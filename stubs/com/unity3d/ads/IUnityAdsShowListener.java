// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: the app passes no show listener.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
}
