package selnotia.widget;

/** A menu dialog type that the post view declares but never shows. */
public class MenuDialog {
}
