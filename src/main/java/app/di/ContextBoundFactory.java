/*
 * Serves two uses. With two providers it builds a ContextUiPoster from a Context and an
 * EditListener on each get; the Group constructor instead stores the group and a one-member list.
 */
package app.di;

import android.content.Context;

import grouping.Group;
import grouping.GroupMember;
import inject.ValueFactory;
import inject.ValueProvider;

import java.util.ArrayList;

public final class ContextBoundFactory implements ValueFactory {
  /**
   * Typed Object so the field can hold either a provider or, from the Group constructor, the group
   * itself. AppComponent passes the context provider here.
   */
  public final Object openErrorHandlerProvider;

  public final Object notificationHandlerProvider;

  public ContextBoundFactory(ValueProvider openErrorHandlerProvider,
      ValueProvider notificationHandlerProvider) {
    this.openErrorHandlerProvider = openErrorHandlerProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
  }

  @Override
  public Object get() {
    Context context = (Context) ((ValueProvider) openErrorHandlerProvider).get();
    EditListener editListener = (EditListener) ((ValueProvider) notificationHandlerProvider).get();
    return new ContextUiPoster(context, editListener);
  }

  // Keeps the group and a list holding one member built from it.
  public ContextBoundFactory(Group group) {
    openErrorHandlerProvider = group;
    notificationHandlerProvider = new ArrayList<>();
    ((ArrayList) notificationHandlerProvider).add(new GroupMember(group, new int[]{1}));
  }
}
