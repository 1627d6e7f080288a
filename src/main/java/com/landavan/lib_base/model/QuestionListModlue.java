package com.landavan.lib_base.model;

/**
 * supervisorId -1 marks a message from the asker rather than a supervisor.
 */
public class QuestionListModlue {
    public int supervisorId;
    public String content;
}
