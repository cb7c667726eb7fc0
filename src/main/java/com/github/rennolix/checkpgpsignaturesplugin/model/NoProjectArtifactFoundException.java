/*
 * Unchecked exception reporting that no project (pom file) artifact was found for an artifact.
 */
package com.github.rennolix.checkpgpsignaturesplugin.model;

import org.apache.maven.artifact.Artifact;

public class NoProjectArtifactFoundException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	public NoProjectArtifactFoundException(final Artifact artifact) {
		// The artifact is concatenated through its toString form.
		super("No Project (pom file) artifact found for:" + artifact);
	}
}
