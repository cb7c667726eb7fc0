/*
 * Pairs a key id with the ASCII-armored key text fetched for it.
 */
package com.github.rennolix.checkpgpsignaturesplugin.model;

public record PGPKey(String keyId, String armoredKey) {
}
