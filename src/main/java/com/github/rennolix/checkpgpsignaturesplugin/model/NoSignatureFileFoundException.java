/*
 * Unchecked exception raised when an artifact's signature artifact cannot be resolved.
 */
package com.github.rennolix.checkpgpsignaturesplugin.model;

import org.apache.maven.artifact.Artifact;

public class NoSignatureFileFoundException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	public NoSignatureFileFoundException(final Artifact artifact) {
		// The artifact appears through its toString form.
		super("Could not resolve signature artifact:" + artifact);
	}
}
