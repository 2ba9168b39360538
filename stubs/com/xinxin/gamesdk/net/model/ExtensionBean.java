package com.xinxin.gamesdk.net.model;

/**
 * Stand-in for the channel SDK's extension message.
 */
public class ExtensionBean {
}
