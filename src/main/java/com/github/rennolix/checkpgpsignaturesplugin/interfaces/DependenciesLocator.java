package com.github.rennolix.checkpgpsignaturesplugin.interfaces;

import java.util.Set;

import org.apache.maven.artifact.Artifact;

/**
 * Returns a Set, so each artifact appears at most once.
 */
public interface DependenciesLocator {
	/**
	 * Get artifacts that should be tested for valid PGP signatures
	 * 
	 * @return set of artifacts that should be tested
	 */
	Set<Artifact> getArtifactsToVerify();
}
