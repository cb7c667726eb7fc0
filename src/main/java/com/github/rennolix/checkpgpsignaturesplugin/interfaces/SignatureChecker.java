package com.github.rennolix.checkpgpsignaturesplugin.interfaces;

import com.github.rennolix.checkpgpsignaturesplugin.model.SignatureCheckFailedException;

import java.io.File;

/**
 * Failure is reported only by throwing, so a normal return means the signature check passed.
 */
public interface SignatureChecker {	
	/**
	 * Check PGP Signature of the provided file for provided pgp key.
	 * 
	 * @param artifactFile artifact file to test
	 * @param signatureFile signature file
	 * @param keyFile pgp key file
	 * @param keyId key id
	 * @throws SignatureCheckFailedException if PGP signature is invalid 
	 */
	void checkArtifact(File artifactFile, File signatureFile, File keyFile, String keyId) throws SignatureCheckFailedException;
}
