// Stand-in for AppLovin MAX: the configuration handed back when initialisation completes.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
