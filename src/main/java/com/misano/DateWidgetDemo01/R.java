package com.misano.DateWidgetDemo01;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int backgound=0x7f020000;
        public static final int backgound1=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int info=0x7f020003;
        public static final int left1=0x7f020004;
        public static final int order_now=0x7f020005;
        public static final int right1=0x7f020006;
    }
    public static final class id {
        public static final int Details=0x7f050006;
        public static final int TextView=0x7f050007;
        public static final int comment=0x7f050000;
        public static final int conmment_edit=0x7f050001;
        public static final int next=0x7f050005;
        public static final int prov=0x7f050003;
        public static final int submit=0x7f050002;
        public static final int today=0x7f050004;
    }
    public static final class layout {
        public static final int comment=0x7f030000;
        public static final int control_button=0x7f030001;
        public static final int main=0x7f030002;
        public static final int show_detials=0x7f030003;
        public static final int text_view=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
