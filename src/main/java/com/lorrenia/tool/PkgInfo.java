/*
 * Gson fills these fields by name; a key missing from the file leaves its field null.
 */
package com.lorrenia.tool;

/**
 * The fields of assets/PkgInfo.json.
 */
public class PkgInfo {
    public String buglyAppId_And;
    public String env;
    public String umengAppId_And;
    public String umengKey_And;
}
