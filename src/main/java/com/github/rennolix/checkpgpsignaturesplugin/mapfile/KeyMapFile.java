/*
 * Parses lines of the form "groupId:artifactId:version = keyId", where the key id may also be the
 * word skip, into a table. It then answers, per artifact, which key id signs it or whether it is
 * skipped.
 */
package com.github.rennolix.checkpgpsignaturesplugin.mapfile;

import com.github.rennolix.checkpgpsignaturesplugin.interfaces.KeyIdResolver;
import com.github.rennolix.checkpgpsignaturesplugin.model.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.Pattern;

import org.apache.maven.artifact.Artifact;

public class KeyMapFile implements KeyIdResolver {
	/**
	 * Only uppercase hex after a lowercase 0x is accepted, so 0xaca1609fc7523e85 is rejected.
	 */
	private static final Pattern KEY_ID_PATTERN = Pattern.compile("0x[0-9A-F]{16}");
	private final Map<String, String> keyIds = new HashMap<>();
	
	public KeyMapFile(final File keyMapFile) throws IOException {
		if (!keyMapFile.exists()) throw new MissingKeyMapFileException(keyMapFile);
		for (String line : Files.readAllLines(keyMapFile.toPath())) {
			if (line.isBlank()) continue;
			int separator = line.indexOf('=');
			String keyId = line.substring(separator + 1).trim();
			if (!keyId.equals("skip") && !KEY_ID_PATTERN.matcher(keyId).matches()) throw new InvalidPGPKeyIdException(keyId, KEY_ID_PATTERN);
			// A later line for the same coordinates replaces an earlier one.
			keyIds.put(line.substring(0, separator).trim(), keyId);
		}
	}
	
	@Override
	public String resolveKeyIdFor(final Artifact artifact) {
		// Lookup uses exact coordinates and ignores type and classifier, so an artifact and its
		// pom share one entry.
		String keyId = keyIds.get(artifact.getGroupId() + ":" + artifact.getArtifactId() + ":" + artifact.getVersion());
		if (keyId == null) throw new MissingKeyMappingException(artifact);
		return keyId;
	}
	
	@Override
	public boolean isVerificationSkipped(final Artifact artifact) {
		return resolveKeyIdFor(artifact).equals("skip");
	}
}
