package com.jalvazo.roundcornerlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int roundAsCircle = 2130903820;
        public static final int roundBottomLeft = 2130903821;
        public static final int roundBottomRight = 2130903822;
        public static final int roundTopLeft = 2130903824;
        public static final int roundTopRight = 2130903825;
        public static final int roundedCornerRadius = 2130903826;
        public static final int roundingBorderColor = 2130903827;
        public static final int roundingBorderWidth = 2130903828;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689529;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] RoundCornerLayout = new int[]{2130903820, 2130903821, 2130903822, 2130903824, 2130903825, 2130903826, 2130903827, 2130903828};
        public static final int RoundCornerLayout_roundAsCircle = 0;
        public static final int RoundCornerLayout_roundBottomLeft = 1;
        public static final int RoundCornerLayout_roundBottomRight = 2;
        public static final int RoundCornerLayout_roundTopLeft = 3;
        public static final int RoundCornerLayout_roundTopRight = 4;
        public static final int RoundCornerLayout_roundedCornerRadius = 5;
        public static final int RoundCornerLayout_roundingBorderColor = 6;
        public static final int RoundCornerLayout_roundingBorderWidth = 7;

        private styleable() {
        }
    }
}
