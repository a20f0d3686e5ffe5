package se.braravo.android.game;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f070076;
    }
    public static final class layout {
        public static final int main=0x7f0a0029;
    }
    public static final class string {
        public static final int app_name=0x7f0d001f;
    }
}
