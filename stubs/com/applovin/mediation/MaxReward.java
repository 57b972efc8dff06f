// Stand-in for the AppLovin MAX ad SDK, an outside ad service that can't be had here: it lets the app's ad code run.
package com.applovin.mediation;

public class MaxReward {
}
