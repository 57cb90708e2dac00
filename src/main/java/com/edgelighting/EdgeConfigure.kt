package com.edgelighting

import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs

/**
 * The edge-lighting module's ad configuration, passed to EdgeMainActivity as a Serializable extra.
 * Its keys (edge_inters_enabled, edge_banner_enabled) come from ModuleCallbackUtils.createEdgeConfig.
 */
class EdgeConfigure(
    callback: ConfigurationWithAds.Callback?,
    keyConfigs: KeyConfigs?,
    callbackForOnResume: ConfigurationWithAds.CallbackForOnResume?
) : ConfigurationWithAds(
    "edge",
    callback,
    keyConfigs,
    null,
    null,
    null,
    null,
    null,
    callbackForOnResume,
    null
)
