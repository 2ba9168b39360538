/*
 * Stand-in for the channel SDK's extension message.
 */
package com.xinxin.gamesdk.net.model;

public class ExtensionBean {
}
