package im.bato.common.model.bot.option;

/**
 * One button of an options message: label is shown, command is what tapping it sends to the bot.
 */
public final class Option {
    private String label;
    private String command;

    public Option() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
