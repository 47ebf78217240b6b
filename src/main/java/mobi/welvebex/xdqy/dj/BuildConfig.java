package mobi.welvebex.xdqy.dj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
