/*
 * Names the two kinds of tutorial section: a header and a description.
 */
package app.tutorial.model;

public enum TutorialSectionType
{
    HEADER,
    DESCRIPTION;
}
