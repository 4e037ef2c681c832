package kr.co.velvador.hc2free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
