package com.github.rennolix.checkpgpsignaturesplugin.interfaces;

import com.github.rennolix.checkpgpsignaturesplugin.model.PGPKey;

import java.io.File;
import java.io.IOException;

/**
 * put declares the checked IOException, so callers must handle write failures; getKeyFile declares
 * none.
 */
public interface KeysCache {
	/**
	 * Get key file from the key cache
	 * 
	 * @param keyId key id to look up
	 * @return key file
	 */
	File getKeyFile(String keyId);
	
	/**
	 * Put key into the key cache
	 * 
	 * @param key key to put into cache
	 * 
	 * @return key file
	 */
	File put(PGPKey key) throws IOException;
}
