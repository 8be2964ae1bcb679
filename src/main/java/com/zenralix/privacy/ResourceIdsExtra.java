package com.zenralix.privacy;

/**
 * Holds no members.
 */
public final class ResourceIdsExtra {
}
