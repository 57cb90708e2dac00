package generated;

/** Binding variable ids (the BR ids) of the don't-touch layouts; 0 stands for every field. */
public final class BindingFieldIds {
    public static final int all = 0;
    public static final int activity = 1;
    public static final int dialog = 2;
    public static final int service = 3;
    public static final int viewModel = 4;
}
