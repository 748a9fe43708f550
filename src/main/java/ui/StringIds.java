package ui;

/**
 * Fixed string resource ids. Each must equal the id of the string it names.
 */
public abstract class StringIds {
	public static int abc_action_mode_done = 2131427328;
	public static int notification_template_styled_text = 2131427329;
	public static int letter_heading = 2131427330;
}
