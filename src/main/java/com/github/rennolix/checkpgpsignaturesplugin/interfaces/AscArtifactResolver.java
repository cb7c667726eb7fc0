package com.github.rennolix.checkpgpsignaturesplugin.interfaces;

import org.apache.maven.artifact.Artifact;

/**
 * Supplies the separate artifact that holds the ASC signature for the given artifact.
 */
public interface AscArtifactResolver {
	/**
	 * Resolve the ASC signature artifact for the provided artifact
	 * 
	 * @param artifact the artifact to resolve the ASC file for
	 * @return resolved ASC artifact
	 */
	Artifact resolveAscArtifact(Artifact artifact);
}
