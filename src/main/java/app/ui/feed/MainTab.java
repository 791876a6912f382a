package app.ui.feed;

public enum MainTab {
    HOME(1, "", 2131165607),
    GAME(2, "", 2131165603),
    TASK(3, "", 2131165606),
    MESSAGE(4, "", 2131165604),
    PROFILE(5, "", 2131165605);

    public int resId;
    public int id;
    public String label;

    MainTab(int id, String label, int resId) {
        this.id = id;
        this.label = label;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
