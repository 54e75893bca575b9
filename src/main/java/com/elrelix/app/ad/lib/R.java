package com.elrelix.app.ad.lib;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int game_advice = 2131034118;

        private drawable() {
        }
    }

    public static final class string {
        public static final int agree_button_text = 2131361793;
        public static final int app_name = 2131361794;
        public static final int cancle_exit_game = 2131361835;
        public static final int copyright_declare = 2131361842;
        public static final int disagree_button_text = 2131361843;
        public static final int exit_game = 2131361845;
        public static final int exit_game_hint = 2131361846;
        public static final int exit_hint = 2131361847;
        public static final int next_time = 2131361856;
        public static final int no_permission_hint = 2131361857;
        public static final int open_permission = 2131361858;
        public static final int policy_detail_title = 2131361859;
        public static final int policy_dialog_content = 2131361860;
        public static final int policy_dialog_explain = 2131361861;
        public static final int policy_dialog_title = 2131361862;
        public static final int privacy_policy = 2131361863;
        public static final int read_phone_status_info = 2131361864;

        private string() {
        }
    }

    public static final class layout {
        public static final int common_dialog_layout = 2131230722;
        public static final int layout_loading = 2131230725;
        public static final int layout_splash = 2131230726;
        public static final int policy_detail_view = 2131230762;
        public static final int privacy_policy_view = 2131230763;

        private layout() {
        }
    }

    public static final class id {
        public static final int copyright_declare_view = 2131099677;
        public static final int message = 2131099695;
        public static final int no = 2131099779;
        public static final int policyDetail = 2131099786;
        public static final int privacy_policy_cancel = 2131099787;
        public static final int privacy_policy_confirm = 2131099788;
        public static final int privacy_policy_content = 2131099789;
        public static final int privacy_policy_explain = 2131099790;
        public static final int splash_root = 2131099797;
        public static final int tv_back = 2131099952;
        public static final int tv_title = 2131099953;
        public static final int yes = 2131099954;

        private id() {
        }
    }

    public static final class mipmap {
        public static final int privacy_dialog_back = 2131296257;

        private mipmap() {
        }
    }

    public static final class dimen {
        public static final int policy_dialog_content_size = 2130968609;
        public static final int policy_dialog_title_size = 2130968610;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Theme_AppStartLoadTranslucent = 2131427338;
        public static final int game = 2131427348;

        private style() {
        }
    }
}
