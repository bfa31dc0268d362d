package pw.mirivia.core;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/**
 * The game's data directory (mirivia_data in the user's home on desktop, beside the settings
 * file) and the files kept under it.
 */
public final class DataDirectory extends FileHandle {
	DataDirectory(File file, FileType type) {
		super(file, type);
	}

	/** The local copy of a downloaded file, under the same relative path as on the server. */
	public final DataDirectory getCachedFile(String path) {
		// This is the same as getFile, because the cache mirrors server paths with no extra
		// folder.
		return this.getFile(path);
	}

	public final DataDirectory getFile(String path) {
		// The file type is kept, so children of an External root stay External.
		return new DataDirectory(new File(this.file, path), this.type);
	}

	/** Replaces the file's content with the text; missing parent directories are created. */
	public final void writeString(String text) {
		// false overwrites instead of appending. The charset is fixed to UTF-8, so the text reads
		// back the same on every platform.
		this.writeString(text, false, "UTF-8");
	}
}
