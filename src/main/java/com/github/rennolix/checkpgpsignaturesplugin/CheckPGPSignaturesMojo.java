/*
 * Maven goal that verifies every resolved dependency of the current project and each one's pom.
 * For each artifact it finds the expected key id in the key map file. It then takes the key from
 * the cache directory as keyId.asc, or downloads it from the keyserver and caches it. Finally it
 * resolves the matching .asc signature artifact and checks it. The mojo itself fills the locator,
 * resolver, cache and retriever roles, and the first failure stops the run.
 */
package com.github.rennolix.checkpgpsignaturesplugin;

import com.github.rennolix.checkpgpsignaturesplugin.interfaces.*;
import com.github.rennolix.checkpgpsignaturesplugin.mapfile.KeyMapFile;
import com.github.rennolix.checkpgpsignaturesplugin.model.*;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

import org.apache.maven.artifact.Artifact;
import org.apache.maven.artifact.resolver.ArtifactResolutionRequest;
import org.apache.maven.execution.MavenSession;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.*;
import org.apache.maven.repository.RepositorySystem;

/** Checks the PGP signatures of the dependencies and their poms. */
@Mojo(name = "check", defaultPhase = LifecyclePhase.VALIDATE, requiresDependencyResolution = ResolutionScope.TEST)
public class CheckPGPSignaturesMojo extends AbstractMojo implements DependenciesLocator, AscArtifactResolver, KeysCache, KeyRetriever {
	@Parameter(defaultValue = "${session}", readonly = true)
	private MavenSession session;
	@Component
	private RepositorySystem repositorySystem;
	@Parameter(property = "keyMapFile", defaultValue = "${project.basedir}/keymap.list")
	private File keyMapFile;
	@Parameter(property = "keyserver", defaultValue = "https://keyserver.ubuntu.com")
	private String keyserver;
	@Parameter(property = "keysCacheDirectory", defaultValue = "${settings.localRepository}/pgpkeys")
	private File keysCacheDirectory;
	
	@Override
	public void execute() throws MojoFailureException {
		try {
			KeyIdResolver keyIdResolver = new KeyMapFile(keyMapFile);
			SignatureChecker signatureChecker = new BouncyCastleSignatureChecker();
			for (Artifact artifact : getArtifactsToVerify()) {
				// The skip check runs first, so an artifact with no mapping throws here, before
				// any key is fetched.
				if (keyIdResolver.isVerificationSkipped(artifact)) continue;
				String keyId = keyIdResolver.resolveKeyIdFor(artifact);
				File keyFile = getKeyFile(keyId);
				// On a cache miss the key is downloaded and written, so later runs read it from
				// disk.
				if (keyFile == null) keyFile = put(retrieveKey(keyId));
				signatureChecker.checkArtifact(artifact.getFile(), resolveAscArtifact(artifact).getFile(), keyFile, keyId);
				getLog().info("PGP signature verified: " + artifact);
			}
		} catch (Exception e) {
			// Any exception, unchecked ones from resolution or the keyserver included, ends the
			// build, and later artifacts are not checked.
			throw new MojoFailureException(e.getMessage(), e);
		}
	}
	
	@Override
	public Set<Artifact> getArtifactsToVerify() {
		Set<Artifact> artifacts = new LinkedHashSet<>();
		for (Artifact artifact : session.getCurrentProject().getArtifacts()) {
			// Each dependency's pom must resolve because it is verified too. The LinkedHashSet
			// keeps dependency order and drops repeats, for example two classifiers of one version
			// sharing a pom.
			Artifact pom = repositorySystem.createProjectArtifact(artifact.getGroupId(), artifact.getArtifactId(), artifact.getVersion());
			if (!resolve(pom)) throw new NoProjectArtifactFoundException(artifact);
			artifacts.add(artifact);
			artifacts.add(pom);
		}
		return artifacts;
	}
	
	@Override
	public Artifact resolveAscArtifact(final Artifact artifact) {
		// The signature is a sibling artifact whose type has ".asc" appended, for example jar.asc
		// for a jar, and it keeps the same classifier.
		Artifact asc = repositorySystem.createArtifactWithClassifier(artifact.getGroupId(), artifact.getArtifactId(), artifact.getVersion(), artifact.getType() + ".asc", artifact.getClassifier());
		if (!resolve(asc)) throw new NoSignatureFileFoundException(artifact);
		return asc;
	}
	
	private boolean resolve(final Artifact artifact) {
		return repositorySystem.resolve(new ArtifactResolutionRequest().setArtifact(artifact).setLocalRepository(session.getLocalRepository())
				.setRemoteRepositories(session.getCurrentProject().getRemoteArtifactRepositories())).isSuccess();
	}
	
	@Override
	public File getKeyFile(final String keyId) {
		File keyFile = new File(keysCacheDirectory, keyId + ".asc");
		return keyFile.exists() ? keyFile : null;
	}
	
	@Override
	public File put(final PGPKey key) throws IOException {
		Files.createDirectories(keysCacheDirectory.toPath());
		// Naming the file after the key id lets getKeyFile find it next time.
		return Files.writeString(new File(keysCacheDirectory, key.keyId() + ".asc").toPath(), key.armoredKey()).toFile();
	}
	
	@Override
	public PGPKey retrieveKey(final String keyId) {
		// Uses the keyserver's lookup path with machine-readable output and keeps the response
		// body verbatim as the armored key.
		try (InputStream in = new URL(keyserver + "/pks/lookup?op=get&options=mr&search=" + keyId).openStream()) {
			return new PGPKey(keyId, new String(in.readAllBytes()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
