package noval.reader.lfive.entity;

/**
 * One card of the two-column page: a cover and a question that starts with a book name in 《》.
 */
public class QueEntity {
    public String img;
    public String Question;
}
