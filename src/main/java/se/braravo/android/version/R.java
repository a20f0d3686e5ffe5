package se.braravo.android.version;

public final class R {
    public static final class color {
        public static final int version_ok_color = 2131034232;
    }
    public static final class drawable {
        public static final int version_dialog_frame = 2131165359;
        public static final int version_ok_button = 2131165360;
        public static final int version_ok_button_clicked = 2131165361;
        public static final int version_ok_button_normal = 2131165362;
    }
    public static final class id {
        public static final int changeLog_OkButton = 2131230760;
        public static final int changeLog_Panel = 2131230761;
        public static final int changeLog_Title = 2131230762;
        public static final int changeLog_Version = 2131230763;
        public static final int changeLog_releaseItem = 2131230764;
        public static final int changeLog_Buttons = 2131230759;
        public static final int consent_InfoButton = 2131230768;
        public static final int consent_OkButton = 2131230770;
        public static final int consent_Message = 2131230769;
        public static final int consent_Title = 2131230771;
    }
    public static final class layout {
        public static final int changelog_layout = 2131361820;
        public static final int changelog_release_item_layout = 2131361821;
        public static final int consent_layout = 2131361822;
    }
    public static final class string {
        public static final int app_name = 2131558431;
        public static final int consent_link_link = 2131558434;
        public static final int consent_link_text = 2131558435;
        public static final int consent_message = 2131558436;
        public static final int consent_ok_button = 2131558437;
        public static final int consent_title = 2131558438;
        public static final int version_changeLogOk = 2131558550;
        public static final int version_recentChanges = 2131558551;
        public static final int version_version = 2131558552;
    }
    public static final class style {
        public static final int ChangesDialogTheme = 2131624099;
        public static final int ConsentDialogTheme = 2131624100;
        public static final int Dialog_RoundedCorners_NoTitle = 2131624114;
        public static final int MenuItemStyle = 2131624125;
    }
}
