/*
 * Unchecked exception raised when no key is mapped to an artifact.
 */
package com.github.rennolix.checkpgpsignaturesplugin.model;

import org.apache.maven.artifact.Artifact;

public class MissingKeyMappingException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	public MissingKeyMappingException(final Artifact artifact) {
		// The artifact appears through its toString form.
		super("There is no key mapped to:" + artifact);
	}
}
