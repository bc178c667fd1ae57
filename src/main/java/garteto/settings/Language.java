/*
 * Interface languages; each lowercased name is compared with the locale's language code.
 */
package garteto.settings;

public enum Language {
    EN, FA

}
