package com.zenralix.privacy.service.files.importer;

import com.zenralix.security.keyguard.model.KeyguardConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The file being imported: its first line is the serialized keyguard that protects it.
 */
public final class FileImporter {
    private static KeyguardConfig keyguardConfig;

    public static void open(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            keyguardConfig = KeyguardConfig.parse(reader.readLine());
        } catch (IOException e) {
            keyguardConfig = null;
        }
    }

    public static KeyguardConfig getKeyguardConfig() {
        return keyguardConfig;
    }
}
