package com.zenralix.security.keyguard.model;

import org.json.JSONObject;

/**
 * One keyguard: its type and the keys that unlock it. Pattern, password and answer are kept as
 * SHA-1 hex strings; serialize and parse turn the config into one JSON line and back.
 */
public final class KeyguardConfig {
    private KeyguardType type = KeyguardType.NONE;
    private int patternSize;
    private String patternKey;
    private String password;
    private String question;
    private String answer;
    private int retryLimit = 3;

    public static KeyguardConfig parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            KeyguardConfig config = new KeyguardConfig();
            config.type = KeyguardType.valueOf(json.optString("type", "NONE"));
            config.patternSize = json.optInt("pattern_size");
            config.patternKey = json.optString("pattern", null);
            config.password = json.optString("password", null);
            config.question = json.optString("question", null);
            config.answer = json.optString("answer", null);
            config.retryLimit = json.optInt("retry_limit", 3);
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    public String serialize() {
        try {
            return new JSONObject().put("type", type.name()).put("pattern_size", patternSize).put("pattern", patternKey)
                    .put("password", password).put("question", question).put("answer", answer)
                    .put("retry_limit", retryLimit).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes over every key that other has set, keeping this config's type.
     */
    public void update(KeyguardConfig other) {
        if (other.patternKey != null) {
            patternKey = other.patternKey;
            patternSize = other.patternSize;
        }
        if (other.password != null)
            password = other.password;
        if (other.question != null) {
            question = other.question;
            answer = other.answer;
        }
    }

    public KeyguardType getType() {
        return type;
    }

    public void setType(KeyguardType type) {
        this.type = type;
    }

    public int getPatternSize() {
        return patternKey == null ? 0 : patternSize;
    }

    public String getPatternKey() {
        return patternKey;
    }

    public void setPattern(String key, int size) {
        patternKey = key;
        patternSize = size;
    }

    public boolean hasPassword() {
        return password != null;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean hasQuestion() {
        return question != null && answer != null;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setQuestion(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public int getRetryLimit() {
        return retryLimit;
    }
}
