package com.github.rennolix.checkpgpsignaturesplugin.interfaces;

import com.github.rennolix.checkpgpsignaturesplugin.model.PGPKey;

/**
 * Looks up a key by id and returns the same PGPKey type that KeysCache.put accepts.
 */
public interface KeyRetriever {
	/**
	 * Retrieve a PGP Key by its key id.
	 * 
	 * @param keyId key id to be retrieved
	 * @return pgp key
	 */
	PGPKey retrieveKey(String keyId);
}
