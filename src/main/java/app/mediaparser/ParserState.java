/*
 * Empty abstract type; MediaParserInputReader's constructor accepts one and ignores it.
 */
package app.mediaparser;

public abstract class ParserState {
}
