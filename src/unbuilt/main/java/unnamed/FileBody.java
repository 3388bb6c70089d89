/*
 * Wraps a file on disk as outgoing content whose length is the file's size at the time of the call
 * and whose body is streamed by a background reading job. The constructor requires the file to
 * exist and records its last-modified time, turned into a UTC calendar date, as an extra property
 * next to any already set. getChannel starts a new reading job on each call.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

public final class FileBody extends OutgoingContent {
    public final File file;
    public final ContentType contentType;

    public FileBody(File file, ContentType contentType) throws IOException {
        RuntimeChecks.checkNotNullParameter(contentType, "contentType");
        this.file = file;
        this.contentType = contentType;
        if (!file.exists()) {
            throw new IOException("No such file " + file.getAbsolutePath());
        }
        long lastModified = file.lastModified();
        // The existing property collection is read back and replaced by one that also holds the
        // date, so earlier properties are kept.
        Collection properties = (Collection) ContentUtils.getPropertyValues(this);
        Calendar cal = Calendar.getInstance(DateTimes.UTC, Locale.ROOT);
        RuntimeChecks.checkNotNull(cal);
        CalendarDate calendarDate = DateTimes.fromCalendar(cal, Long.valueOf(lastModified));
        ContentUtils.setPropertyValues(this, ListUtils.plus(properties, new DateHolder(calendarDate)));
    }

    @Override
    public final Long getContentLength() {
        return this.file.length();
    }

    @Override
    public final ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final ByteReadChannel getChannel() {
        EmptyContext context = EmptyContext.INSTANCE;
        RuntimeChecks.checkNotNullParameter(context, "coroutineContext");
        File file = this.file;
        // The size is read once, when the channel is requested, and handed to the read task.
        long fileSize = file.length();
        FieldReference source = FileLocator.create(new FileSource(file, 11));
        CoroutineScopeLike coroutineScopeLike = RuntimeChecks.createScope(context);
        Context readerContext = new NamedContext("file-reader").plus(context);
        FileReadTask task = new FileReadTask(fileSize, source, null);
        RuntimeChecks.checkNotNullParameter(readerContext, "coroutineContext");
        Job job = Launcher.launch(coroutineScopeLike, readerContext, new LaunchOptions(false), task);
        // Closing the source is tied to the job's completion rather than done here, because the
        // job may still be reading when the channel is returned.
        Launcher.invokeOnCompletion(job, new CloseAction(source, 11));
        return job.channel;
    }
}
