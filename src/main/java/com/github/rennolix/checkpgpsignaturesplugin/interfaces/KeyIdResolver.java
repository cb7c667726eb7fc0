package com.github.rennolix.checkpgpsignaturesplugin.interfaces;

import org.apache.maven.artifact.Artifact;

/**
 * Decides, per artifact, which key id to check against and whether checking is skipped.
 */
public interface KeyIdResolver {
	/**
	 * Resolve the key id to be used to test an artifact
	 * 
	 * @param artifact The artifact to resolve key for
	 * @return resolved key id
	 */
	String resolveKeyIdFor(Artifact artifact);
	
	/**
	 * Check if an artifact's PGP signature has been marked to be skipped
	 * 
	 * @param artifact artifact
	 * @return {@code true} if the artifact's signature is marked skip verification.
	 */
	boolean isVerificationSkipped(Artifact artifact);
}
