// Stand-in for the messenger server's bots: /bot/start and /bot/stop, the BOT profile a profile
// get answers for a bot id, the service list (USER_METADATA.serviceIds) and the bots' answers in
// a private conversation. The bots are defined here in code; each is also a State.User without a
// phone number or username, so the /private-message/* calls keep its conversations like any other.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

final class BotEndpoints {

    /** Notification codes of the bot calls (NotificationType in the app). */
    static final String BOT = "00710";
    static final String BOT_START = "00721";
    static final String BOT_STOP = "00722";

    /** BotMessageType codes: a bot message's body is the code followed by the message's JSON. */
    static final String OPTIONS = "001";
    static final String FORM = "002";
    static final String FILLED_FORM = "003";

    static final String START_COMMAND = "/start";
    static final String CANCEL_COMMAND = "/cancel";

    /** A bot: its profile, the users who started it, and how it answers them. */
    abstract static class Bot {
        final String id;
        final String username;
        final String displayName;
        final String description;
        final Set<String> startedBy = new LinkedHashSet<>();

        Bot(String username, String displayName, String description) {
            // the same id on every run, so a restarted server still knows the app's stored bots
            this.id = UUID.nameUUIDFromBytes(("bot:" + username).getBytes(StandardCharsets.UTF_8)).toString();
            this.username = username;
            this.displayName = displayName;
            this.description = description;
        }

        /** Forgets what the user was doing with the bot (an open order or form). */
        abstract void reset(String userId);

        /** The first answer after /start. */
        abstract void welcome(Reply reply);

        /** The answer to anything else the user sent: a TEXT or BOT message's type and body. */
        abstract void answer(Reply reply, String type, String body);
    }

    /** Where a bot's answers go: new messages from the bot to one user. */
    static final class Reply {
        private final ApiCall call;
        private final Bot bot;
        final String userId;

        Reply(ApiCall call, Bot bot) {
            this.call = call;
            this.bot = bot;
            this.userId = call.user.id;
        }

        void text(String body) {
            send("TEXT", body);
        }

        void botMessage(String code, JsonObject message) {
            send("BOT", code + Push.GSON.toJson(message));
        }

        /** Stored like a private message, and pushed to the user as MESSAGE_ADD. */
        private void send(String type, String body) {
            JsonObject json = new JsonObject();
            json.addProperty("messageId", call.state.newId());
            json.addProperty("senderId", bot.id);
            json.addProperty("receiverId", userId);
            json.addProperty("ownerId", bot.id);
            json.addProperty("type", type);
            json.addProperty("body", body);
            json.addProperty("status", "PERSIST");
            json.addProperty("sentTime", call.state.nextSentTime());
            json.addProperty("edited", false);
            State.Message message = new State.Message(json);
            call.state.messages.put(message.id(), message);
            call.notify(userId, Push.MESSAGE_ADD, json.deepCopy());
        }
    }

    private BotEndpoints() {
    }

    static void register(Map<String, ApiCall.Endpoint> api) {
        api.put("/bot/start", BotEndpoints::start);
        api.put("/bot/stop", BotEndpoints::stop);
    }

    /** The server's bots by id, each also entered in users as a State.User. */
    static Map<String, Bot> createBots(Map<String, State.User> users) {
        Map<String, Bot> bots = new LinkedHashMap<>();
        for (Bot bot : new Bot[]{new MenuBot(), new FormBot()}) {
            bots.put(bot.id, bot);
            State.User user = new State.User(bot.id, null);
            user.displayName = bot.displayName;
            user.description = bot.description;
            users.put(bot.id, user);
        }
        return bots;
    }

    /** USER_METADATA.serviceIds: every bot, in the order the services screen lists them. */
    static JsonArray serviceIds(State state) {
        return State.strings(new ArrayList<>(state.bots.keySet()));
    }

    /** Conversations of USER_METADATA whose peer is a bot are BOT conversations. */
    static void markConversations(State state, JsonArray conversations) {
        for (JsonElement element : conversations) {
            JsonObject conversation = element.getAsJsonObject();
            if (state.bots.containsKey(conversation.get("profileId").getAsString())) {
                conversation.addProperty("type", "BOT");
            }
        }
    }

    /**
     * ProfileGetRequest ids that name bots: one BOT each for the calling session, taken out of
     * ids. True when nothing else was asked for; then the last BOT completes the request.
     */
    static boolean sendProfiles(ApiCall call, Set<String> ids) {
        List<Bot> found = new ArrayList<>();
        for (Iterator<String> it = ids.iterator(); it.hasNext(); ) {
            Bot bot = call.state.bots.get(it.next());
            if (bot != null) {
                found.add(bot);
                it.remove();
            }
        }
        for (int i = 0; i < found.size(); i++) {
            JsonObject json = botJson(found.get(i), call.user.id);
            if (ids.isEmpty() && i == found.size() - 1) {
                call.replyToSession(BOT, json);
            } else {
                call.toSession(BOT, json);
            }
        }
        return !found.isEmpty() && ids.isEmpty();
    }

    /**
     * After a private message was stored: when it went to a bot the user started, the bot marks
     * it seen (MESSAGE_VIEW to the user) and answers it. /start opens the bot's dialogue anew,
     * /cancel ends it; the rest goes to the bot.
     */
    static void answer(ApiCall call, State.User receiver, State.Message message) {
        Bot bot = call.state.bots.get(receiver.id);
        if (bot == null || !bot.startedBy.contains(call.user.id) || message.hiddenFor.contains(receiver.id)) {
            return;
        }
        message.json.addProperty("status", "SEEN");
        JsonObject view = new JsonObject();
        view.addProperty("profileId", bot.id);
        call.notify(call.user.id, Push.MESSAGE_VIEW, view);

        Reply reply = new Reply(call, bot);
        String type = message.json.get("type").getAsString();
        String body = message.json.has("body") ? message.json.get("body").getAsString().trim() : "";
        if ("TEXT".equals(type) && START_COMMAND.equalsIgnoreCase(body)) {
            bot.reset(call.user.id);
            bot.welcome(reply);
        } else if ("TEXT".equals(type) && CANCEL_COMMAND.equalsIgnoreCase(body)) {
            bot.reset(call.user.id);
            reply.text("Cancelled. Send " + START_COMMAND + " to begin again.");
        } else {
            bot.answer(reply, type, body);
        }
    }

    /** BotStartRequest {botId}: BOT_START {botId} to all the user's sessions. */
    private static void start(ApiCall call) {
        Bot bot = requiredBot(call);
        bot.startedBy.add(call.user.id);
        call.reply(BOT_START, idJson(bot));
    }

    /**
     * BotStopRequest {botId}: the bot forgets the user's dialogue; BOT_STOP {botId}, also for a bot
     * that was not started, so an app that still shows it started gets back in step.
     */
    private static void stop(ApiCall call) {
        Bot bot = requiredBot(call);
        bot.startedBy.remove(call.user.id);
        bot.reset(call.user.id);
        call.reply(BOT_STOP, idJson(bot));
    }

    private static Bot requiredBot(ApiCall call) {
        Bot bot = call.state.bots.get(call.requiredText("botId"));
        if (bot == null) {
            throw new StubServer.Refused(406, "botId names no bot");
        }
        return bot;
    }

    private static JsonObject idJson(Bot bot) {
        JsonObject json = new JsonObject();
        json.addProperty("botId", bot.id);
        return json;
    }

    /** BotNotification: the profile, and whether this viewer started the bot. */
    static JsonObject botJson(Bot bot, String viewerId) {
        JsonObject json = new JsonObject();
        json.addProperty("botId", bot.id);
        json.addProperty("username", bot.username);
        json.addProperty("displayName", bot.displayName);
        json.addProperty("description", bot.description);
        json.add("avatars", new JsonArray());
        json.addProperty("started", bot.startedBy.contains(viewerId));
        return json;
    }

    private static JsonObject option(String label, String command) {
        JsonObject json = new JsonObject();
        json.addProperty("label", label);
        json.addProperty("command", command);
        return json;
    }

    // ---- the bots ----

    /**
     * Takes a drinks order with option buttons: each chosen drink is echoed and added to the
     * order, "/done" sums it up.
     */
    static final class MenuBot extends Bot {
        private static final String DONE_COMMAND = "/done";
        private static final String[][] DRINKS = {
                {"Espresso", "/espresso"}, {"Cappuccino", "/cappuccino"}, {"Tea", "/tea"}, {"Lemonade", "/lemonade"}
        };

        /** The drinks each user chose so far. */
        private final Map<String, List<String>> orders = new HashMap<>();

        MenuBot() {
            super("coffee_bot", "Coffee Bot", "Orders drinks. Pick from the buttons, then Done.");
        }

        @Override
        void reset(String userId) {
            orders.remove(userId);
        }

        @Override
        void welcome(Reply reply) {
            reply.botMessage(OPTIONS, menu("Hello! What would you like to drink?", false));
        }

        @Override
        void answer(Reply reply, String type, String body) {
            List<String> order = orders.get(reply.userId);
            if ("TEXT".equals(type) && DONE_COMMAND.equalsIgnoreCase(body)) {
                if (order == null || order.isEmpty()) {
                    reply.botMessage(OPTIONS, menu("Your order is empty. Choose a drink first.", false));
                    return;
                }
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (String drink : order) {
                    counts.put(drink, counts.getOrDefault(drink, 0) + 1);
                }
                StringBuilder summary = new StringBuilder("Your order:");
                for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                    summary.append("\n").append(entry.getValue()).append(" x ").append(entry.getKey());
                }
                summary.append("\nThank you! Send ").append(START_COMMAND).append(" for a new order.");
                orders.remove(reply.userId);
                reply.text(summary.toString());
                return;
            }
            String drink = "TEXT".equals(type) ? drinkFor(body) : null;
            if (drink == null) {
                String said = "TEXT".equals(type) ? "\"" + body + "\"" : "that message";
                reply.botMessage(OPTIONS, menu("Sorry, I don't understand " + said + ". Please choose a drink:",
                        order != null && !order.isEmpty()));
                return;
            }
            if (order == null) {
                order = new ArrayList<>();
                orders.put(reply.userId, order);
            }
            order.add(drink);
            reply.botMessage(OPTIONS, menu("You chose " + drink + " (" + order.size()
                    + (order.size() == 1 ? " drink" : " drinks") + " so far). Anything else?", true));
        }

        /** The drink a command or a drink's name names, or null. */
        private static String drinkFor(String text) {
            for (String[] drink : DRINKS) {
                if (drink[1].equalsIgnoreCase(text) || drink[0].equalsIgnoreCase(text)) {
                    return drink[0];
                }
            }
            return null;
        }

        private static JsonObject menu(String body, boolean withDone) {
            JsonArray options = new JsonArray();
            for (String[] drink : DRINKS) {
                options.add(option(drink[0], drink[1]));
            }
            if (withDone) {
                options.add(option("Done", DONE_COMMAND));
            }
            JsonObject json = new JsonObject();
            json.addProperty("body", body);
            json.add("options", options);
            return json;
        }
    }

    /**
     * Asks for a support request with a form and checks the filled form it gets back against the
     * form's fields; a form with mistakes is named back with its problems and asked again.
     */
    static final class FormBot extends Bot {

        /** One field of the form, as FormMessage.fields has it. */
        private static final class FieldSpec {
            final String id;
            final String type;
            final String label;
            final String sample;
            final String validator;
            final boolean required;
            final long min;
            final long max;
            final String[][] values;

            FieldSpec(String id, String type, String label, String sample, String validator, boolean required,
                      long min, long max, String[][] values) {
                this.id = id;
                this.type = type;
                this.label = label;
                this.sample = sample;
                this.validator = validator;
                this.required = required;
                this.min = min;
                this.max = max;
                this.values = values;
            }
        }

        private static final FieldSpec[] FIELDS = {
                new FieldSpec("name", "TEXT", "Full name", "Jane Doe", null, true, 2, 40, null),
                new FieldSpec("email", "TEXT", "Email", "jane@example.com", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", true, 0, 80, null),
                new FieldSpec("age", "NUMBER", "Age", "30", null, false, 1, 120, null),
                new FieldSpec("topic", "SELECT", "Topic", null, null, true, 0, 0,
                        new String[][]{{"General", "general"}, {"Billing", "billing"}, {"Technical", "technical"}}),
                new FieldSpec("details", "LONG_TEXT", "Details", "What happened?", null, true, 10, 500, null)
        };

        /** The id of the form each user has open. */
        private final Map<String, String> openForms = new HashMap<>();

        FormBot() {
            super("support_bot", "Support Bot", "Takes support requests through a form.");
        }

        @Override
        void reset(String userId) {
            openForms.remove(userId);
        }

        @Override
        void welcome(Reply reply) {
            String formId = UUID.randomUUID().toString();
            openForms.put(reply.userId, formId);
            reply.text("Hello! Please fill in the form below to open a support request.");
            reply.botMessage(FORM, form(formId));
        }

        @Override
        void answer(Reply reply, String type, String body) {
            String formId = openForms.get(reply.userId);
            if (!"BOT".equals(type) || !body.startsWith(FILLED_FORM)) {
                reply.text(formId != null
                        ? "Please fill in the form above, or send " + CANCEL_COMMAND + "."
                        : "Send " + START_COMMAND + " to open a new request.");
                return;
            }
            JsonObject filled;
            try {
                filled = Push.GSON.fromJson(body.substring(FILLED_FORM.length()), JsonObject.class);
            } catch (JsonParseException e) {
                filled = null;
            }
            if (filled == null || !filled.has("id") || !filled.get("id").isJsonPrimitive()) {
                reply.text("I could not read that form.");
                return;
            }
            if (formId == null || !formId.equals(filled.get("id").getAsString())) {
                reply.text("That form is no longer open. Send " + START_COMMAND + " for a new one.");
                return;
            }
            JsonObject fieldValues = filled.has("fieldValues") && filled.get("fieldValues").isJsonObject()
                    ? filled.getAsJsonObject("fieldValues") : new JsonObject();
            Map<String, String> answers = new LinkedHashMap<>();
            List<String> problems = new ArrayList<>();
            for (FieldSpec field : FIELDS) {
                String value = valueOf(fieldValues, field.id);
                String problem = check(field, value);
                if (problem != null) {
                    problems.add(field.label + ": " + problem);
                } else if (!value.isEmpty()) {
                    answers.put(field.label, displayValue(field, value));
                }
            }
            if (!problems.isEmpty()) {
                StringBuilder text = new StringBuilder("Please correct the form:");
                for (String problem : problems) {
                    text.append("\n- ").append(problem);
                }
                reply.text(text.toString());
                reply.botMessage(FORM, form(formId));
                return;
            }
            openForms.remove(reply.userId);
            StringBuilder text = new StringBuilder("Thank you, ").append(answers.get("Full name"))
                    .append(". Your request was received:");
            for (Map.Entry<String, String> entry : answers.entrySet()) {
                text.append("\n").append(entry.getKey()).append(": ").append(entry.getValue());
            }
            text.append("\nWe will answer at ").append(answers.get("Email")).append(".");
            reply.text(text.toString());
        }

        private static String valueOf(JsonObject fieldValues, String id) {
            JsonElement info = fieldValues.get(id);
            if (info == null || !info.isJsonObject()) {
                return "";
            }
            JsonElement value = info.getAsJsonObject().get("value");
            return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
        }

        /** What is wrong with the value given for the field, or null when it is acceptable. */
        private static String check(FieldSpec field, String value) {
            if (value.isEmpty()) {
                return field.required ? "is required" : null;
            }
            switch (field.type) {
                case "NUMBER":
                    long number;
                    try {
                        number = Long.parseLong(value);
                    } catch (NumberFormatException e) {
                        return "is not a whole number";
                    }
                    if (number < field.min || (field.max != 0 && number > field.max)) {
                        return "must be between " + field.min + " and " + field.max;
                    }
                    return null;
                case "SELECT":
                    return labelOf(field, value) == null ? "is not one of the choices" : null;
                default:
                    if (value.length() < field.min) {
                        return "needs at least " + field.min + " characters";
                    }
                    if (field.max != 0 && value.length() > field.max) {
                        return "may have at most " + field.max + " characters";
                    }
                    try {
                        if (field.validator != null && !Pattern.matches(field.validator, value)) {
                            return "is not valid";
                        }
                    } catch (PatternSyntaxException e) {
                        return "cannot be checked";
                    }
                    return null;
            }
        }

        private static String displayValue(FieldSpec field, String value) {
            String label = field.values == null ? null : labelOf(field, value);
            return label != null ? label : value;
        }

        private static String labelOf(FieldSpec field, String value) {
            for (String[] choice : field.values) {
                if (choice[1].equals(value)) {
                    return choice[0];
                }
            }
            return null;
        }

        private static JsonObject form(String formId) {
            JsonArray fields = new JsonArray();
            for (FieldSpec spec : FIELDS) {
                JsonObject field = new JsonObject();
                field.addProperty("id", spec.id);
                field.addProperty("type", spec.type);
                field.addProperty("label", spec.label);
                field.addProperty("sample", spec.sample);
                field.addProperty("validator", spec.validator);
                field.addProperty("required", spec.required);
                field.addProperty("min", spec.min);
                field.addProperty("max", spec.max);
                if (spec.values != null) {
                    JsonArray values = new JsonArray();
                    for (String[] choice : spec.values) {
                        JsonObject value = new JsonObject();
                        value.addProperty("label", choice[0]);
                        value.addProperty("value", choice[1]);
                        values.add(value);
                    }
                    field.add("values", values);
                }
                fields.add(field);
            }
            JsonObject json = new JsonObject();
            json.addProperty("id", formId);
            json.add("fields", fields);
            json.addProperty("cancelCommand", CANCEL_COMMAND);
            return json;
        }
    }
}
