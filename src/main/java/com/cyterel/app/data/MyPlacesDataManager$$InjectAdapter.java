/*
 * Supplies MyPlacesDataManager instances to a Dagger 1 object graph. attach asks the Linker for a
 * binding for each of the eight constructor dependencies, looked up by string key. getDependencies
 * reports those same bindings so the graph can validate itself and detect cycles. get resolves
 * every binding and passes the results to the constructor. attach has to run before
 * getDependencies or get, because the binding fields stay null until it does.
 */
package com.cyterel.app.data;

import com.cyterel.model.ItemUid;
import com.cyterel.model.PlaceUuid;
import com.cyterel.model.requestreply.DocumentedPlacesResponse;
import com.cyterel.model.requestreply.PlaceHistoryResponse;
import com.cyterel.preferences.core.CollectionLocalSetting;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for com.cyterel.app.data.MyPlacesDataManager.
 * Provides instances of {@link com.cyterel.app.data.MyPlacesDataManager}.
 */
public final class MyPlacesDataManager$$InjectAdapter extends Binding<MyPlacesDataManager> implements Provider<MyPlacesDataManager> {
  /**
   * Each field holds the resolved binding for one constructor argument, filled in by attach; the
   * generic type mirrors the constructor parameter it feeds.
   */
  private Binding<JacksonLocalSetting<PlaceHistoryResponse>> placeHistoryResponsePref;
  private Binding<JacksonLocalSetting<DocumentedPlacesResponse>> documentedPlacesResponsePref;
  private Binding<PremiseService> premiseService;
  private Binding<CollectionLocalSetting<PlaceUuid>> locallyDocumentedPlacesPref;
  private Binding<JacksonLocalSetting<ItemUid>> placeCreateItemUidPref;
  private Binding<JacksonLocalSetting<ItemUid>> placeSelectItemUidPref;
  private Binding<ConfigDataManager> configDataManager;
  private Binding<StringLocalSetting> lastDocumentedCheckInPlaceId;

  public MyPlacesDataManager$$InjectAdapter() {
    // Arguments are the provide key, the members-injection key, a singleton flag set to true to
    // match the @Singleton scope, and the class named as the requirer in link errors.
    super("com.cyterel.app.data.MyPlacesDataManager", "members/com.cyterel.app.data.MyPlacesDataManager", true, MyPlacesDataManager.class);
  }

  /**
   * Used internally to obtain bindings for dependencies.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Unqualified keys are the full type name including generics; the string must match a key some
    // module provides, or linking fails for this class.
    placeHistoryResponsePref = (Binding<JacksonLocalSetting<PlaceHistoryResponse>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.requestreply.PlaceHistoryResponse>", MyPlacesDataManager.class, getClass().getClassLoader());
    documentedPlacesResponsePref = (Binding<JacksonLocalSetting<DocumentedPlacesResponse>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.requestreply.DocumentedPlacesResponse>", MyPlacesDataManager.class, getClass().getClassLoader());
    premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", MyPlacesDataManager.class, getClass().getClassLoader());
    // Qualified keys take the form "@Annotation()/type"; the qualifier prefix is part of the key,
    // so dropping it would look up a different binding.
    locallyDocumentedPlacesPref = (Binding<CollectionLocalSetting<PlaceUuid>>) linker.requestBinding("@com.cyterel.preferences.LocallyDocumentedPlaces()/com.cyterel.preferences.core.CollectionLocalSetting<com.cyterel.model.PlaceUuid>", MyPlacesDataManager.class, getClass().getClassLoader());
    // This key and the next share the type JacksonLocalSetting<ItemUid>, and only their qualifiers
    // keep the creation and selection settings apart.
    placeCreateItemUidPref = (Binding<JacksonLocalSetting<ItemUid>>) linker.requestBinding("@com.cyterel.preferences.PlaceCreationItemUid()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ItemUid>", MyPlacesDataManager.class, getClass().getClassLoader());
    placeSelectItemUidPref = (Binding<JacksonLocalSetting<ItemUid>>) linker.requestBinding("@com.cyterel.preferences.PlaceSelectionItemUid()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ItemUid>", MyPlacesDataManager.class, getClass().getClassLoader());
    configDataManager = (Binding<ConfigDataManager>) linker.requestBinding("com.cyterel.app.data.ConfigDataManager", MyPlacesDataManager.class, getClass().getClassLoader());
    lastDocumentedCheckInPlaceId = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.LastDocumentedCheckInPlaceId()/com.cyterel.preferences.core.StringLocalSetting", MyPlacesDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled, since the class has no injected fields or methods;
    // injectMembersBindings is left untouched.
    getBindings.add(placeHistoryResponsePref);
    getBindings.add(documentedPlacesResponsePref);
    getBindings.add(premiseService);
    getBindings.add(locallyDocumentedPlacesPref);
    getBindings.add(placeCreateItemUidPref);
    getBindings.add(placeSelectItemUidPref);
    getBindings.add(configDataManager);
    getBindings.add(lastDocumentedCheckInPlaceId);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public MyPlacesDataManager get() {
    // Argument order must follow the constructor's parameter order; the two ItemUid settings have
    // the same type, so swapping them would still compile but would exchange creation and
    // selection.
    MyPlacesDataManager result = new MyPlacesDataManager(placeHistoryResponsePref.get(), documentedPlacesResponsePref.get(), premiseService.get(), locallyDocumentedPlacesPref.get(), placeCreateItemUidPref.get(), placeSelectItemUidPref.get(), configDataManager.get(), lastDocumentedCheckInPlaceId.get());
    return result;
  }

}
