package jp.ks.dn;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
