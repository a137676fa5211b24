package config;

import java.awt.Panel;

/**
 * The plain panel that the settings pages lay their content out in.
 */
public class ContentPanel extends Panel {
}
