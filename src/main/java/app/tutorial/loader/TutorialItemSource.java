/*
 * Marker interface with no methods; TutorialItemLoader only stores it.
 */
package app.tutorial.loader;

public interface TutorialItemSource
{
}
