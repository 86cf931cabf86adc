/*
 * Collects process arguments in order for a ProcessBuilder. getArgs hands out the live list
 * itself, and toString puts a space before each argument, for logging a command line.
 */
package com.lanratix.weitac.transcode;

import java.util.ArrayList;
import java.util.List;

public class CommandBuilder {

    private List<String> args = new ArrayList<>();

    public CommandBuilder() {

    }

	public CommandBuilder addArgs(String... arg) {
        for (String ar : arg)
            args.add(ar);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String arg : args) {
            sb.append(" " + arg);
        }
        return sb.toString();
    }

    public List<String> getArgs() {
        return args;
    }

}
